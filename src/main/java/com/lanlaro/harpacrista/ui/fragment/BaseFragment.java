package com.lanlaro.harpacrista.ui.fragment;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.ui.activity.LoginActivity;
import com.lanlaro.harpacrista.util.DialogUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;

/**
 * Base of the screens that need a signed-in user.
 */
public class BaseFragment extends Fragment {

    /**
     * Tells that a signed-in user is needed; the positive button opens the login screen.
     */
    public void showAutorizationDialog() {
        DialogUtil.show(getActivity(), R.string.autorizacao, R.string.autorizacao_mensagem,
                onLoginClickListener(), R.string.login_entrar, null, android.R.string.cancel);
    }

    private DialogInterface.OnClickListener onLoginClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NavegacaoUtil.navegar(getActivity(), LoginActivity.class);
            }
        };
    }
}
