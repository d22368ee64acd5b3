/*
 * Reads and writes an access token, and a refresh token with its expiry, in the app's private
 * SharedPreferences file named after the package. The getters return null instead of a Token when
 * the stored data is missing or blank. The setters write synchronously through commit.
 */
package app.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydatix.norlavo.network.data.Token;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TokenStorage {
    public final SharedPreferences preferences;

    public TokenStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final Token getAccessToken() {
        String storedToken = this.preferences.getString("access_token_key", "");
        if (storedToken == null || StringsKt.isBlank(storedToken)) {
            return null;
        }
        // No expiry is stored for the access token, so 0 fills the second Token argument.
        return new Token(storedToken, 0);
    }

    public final Token getRefreshToken() {
        String storedToken = this.preferences.getString("refresh_token_key", "");
        int expiresAt = this.preferences.getInt("refresh_token_exp_key", 0);
        // An expiry of 0 counts as absent, just like a blank string. So a refresh token saved with
        // expiresAt 0 reads back as null.
        if (storedToken == null || StringsKt.isBlank(storedToken) || expiresAt == 0) {
            return null;
        }
        return new Token(storedToken, expiresAt);
    }

    public final void saveAccessToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("access_token_key", token);
        // commit blocks the calling thread until the preferences file is written and reports
        // success as a boolean, which is ignored here.
        editor.commit();
    }

    public final void saveRefreshToken(String token, int expiresAt) {
        Intrinsics.checkNotNullParameter(token, "token");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("refresh_token_key", token);
        editor.putInt("refresh_token_exp_key", expiresAt);
        editor.commit();
    }
}
