/*
 * Callback that carries a price, a checked flag and a delivery type in one call, so the listener
 * receives all three together.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;

/**
 * Told by the itinerary (delivery) section when its price or chosen delivery changes.
 */
public interface CommonJourneyInterface {
    void refreshJourneyPrice(double price, boolean isChecked, CommonDeliveryTypeInfo deliveryTypeInfo);
}
