/*
 * Declares no fields or methods, so an instance carries no state.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainOrderScreen implements Serializable {

}
