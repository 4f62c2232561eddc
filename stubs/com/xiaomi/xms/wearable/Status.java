// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.Status); no registry serves it.
package com.xiaomi.xms.wearable;

/** Result code of a call to the wearable host service. */
public final class Status {
    public static final Status RESULT_SUCCESS = new Status(0);

    public final int code;

    public Status(int code) {
        this.code = code;
    }
}
