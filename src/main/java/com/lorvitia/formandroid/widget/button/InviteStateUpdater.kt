package com.lorvitia.formandroid.widget.button

object InviteStateUpdater {

    /** Switches [button] to INVITED if it is still in the INVITE state. */
    fun markInvited(button: FormButtonInvite) {
        // A button whose state was never set (null) or is already INVITED is left unchanged.
        if (button.buttonState == FormButtonInvite.InviteState.INVITE) {
            button.buttonState = FormButtonInvite.InviteState.INVITED
        }
    }
}
