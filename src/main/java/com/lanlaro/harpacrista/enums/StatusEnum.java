/*
 * Three progress states, declared in order with ordinals 0, 1 and 2.
 */
package com.lanlaro.harpacrista.enums;

public enum StatusEnum {
    INICIO,
    EXECUTANDO,
    EXECUTADO
}
