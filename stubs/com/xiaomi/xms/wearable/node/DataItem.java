// Stand-in for the wearable SDK (com.xiaomi.xms.wearable.node.DataItem); no registry serves it.
package com.xiaomi.xms.wearable.node;

/** One status item of a node that can be queried; only passed through here. */
public final class DataItem {
}
