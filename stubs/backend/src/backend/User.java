// Stand-in for the app's backend server, for local runs and tests: the user record, field for field
// the JSON of GET auth/me (the app's network/data/User.kt).
package backend;

import com.google.gson.JsonObject;

public final class User {
    public String id;
    public String email;
    public String email_verified_at;
    public String created_at;
    public String updated_at;
    public String device_token;
    /** The seaman profile (the app's NorlavoEntity); null until created by POST seamen. */
    public JsonObject norlavo;
}
