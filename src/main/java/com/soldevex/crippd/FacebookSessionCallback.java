/*
 * Receives Facebook session state changes from the fragment's UiLifecycleHelper and passes only
 * opened sessions on to ProfileFragment.onSessionStateChanged, which then requests the user's
 * profile.
 */
package com.soldevex.crippd;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {

	final ProfileFragment fragment;
	
	FacebookSessionCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Session session, SessionState state,
			Exception exception) {
		if(state.isOpened()){
			fragment.onSessionStateChanged(session, state,
					exception);
		}else{
			
			if(state.isClosed()){
				
			}
		}
		
	}
	
}
