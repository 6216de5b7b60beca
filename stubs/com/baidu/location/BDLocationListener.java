/* Stand-in for the Baidu location SDK (com.baidu.location), a host SDK with native parts not served by any registry: the location callback. */
package com.baidu.location;

/**
 * Receives each fix of a {@link LocationClient}.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
