package com.quatano.flowline.share;

/**
 * Holds the Facebook login session that FacebookShareHelper tracks.
 */
public class SessionManager {

    /**
     * Created when the class loads, so getInstance never gives null and needs no lock.
     */
    private static SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Ends the login session, so the next share without the Facebook app logs in again.
     */
    public void clear() {
        FacebookShareHelper.getInstance().loggedIn = false;
    }
}
