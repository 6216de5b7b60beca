package com.obrerio.hyc.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the Discover tests read what the replacement server holds: favourites and cart entries.
 */
public final class DiscoverProbe {

    private DiscoverProbe() {
    }

    /** The user's favourites as "type:code". */
    public static List<String> collections(Backend backend, String phone) {
        List<String> found = new ArrayList<>();
        synchronized (backend.state.collections) {
            for (JsonObject c : backend.state.collections) {
                if (phone.equals(c.get("phone").getAsString())) {
                    found.add(c.get("type").getAsString() + ":" + c.get("code").getAsString());
                }
            }
        }
        return found;
    }

    /** The user's cart entries as JSON ("[]" when there is no cart). */
    public static String cart(Backend backend, String phone) {
        List<JsonObject> cart = backend.state.carts.get(phone);
        return cart == null ? "[]" : backend.gson.toJson(cart);
    }
}
