/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * a token the server handed out: a pre-login (ready) token from /User/readyLogin, or a login token
 * (user set) from /User/login or /User/thirdLogin. Both carry the tmpData DES key of the client.
 */
package learnservice;

final class Session {

    final String token;
    final String tmpData;
    final User user;
    final long expiresAt;

    Session(String token, String tmpData, User user, long expiresAt) {
        this.token = token;
        this.tmpData = tmpData;
        this.user = user;
        this.expiresAt = expiresAt;
    }
}
