// Stand-in for Facebook login's CallbackManager: nothing to route, the stand-in LoginButton answers at once.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * Always false in this stub; Facebook's CallbackManager passes the result to the registered
     * callback and answers whether it was handled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
