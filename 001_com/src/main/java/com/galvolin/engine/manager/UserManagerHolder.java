package com.galvolin.engine.manager;

/**
 * Hands a token login the user manager whose full login it falls back to.
 */
class UserManagerHolder {
    final AbstractUserManager userManager;

    UserManagerHolder(AbstractUserManager userManager) {
        this.userManager = userManager;
    }
}
