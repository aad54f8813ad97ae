/*
 * Base64-encodes the stored token's UTF-8 bytes, URL-safe and without line breaks; it needs a
 * stored token, since getToken otherwise returns null.
 */
package com.obdatia.utility;

import android.content.Context;
import android.util.Base64;

import com.obdatia.model.DAO;

import java.nio.charset.Charset;

public class Utility {
    public static String getEncryptedToken(Context context) {
        return Base64.encodeToString(DAO.getToken(context).getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
