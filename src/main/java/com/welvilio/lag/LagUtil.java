/*
 * Package-private final holder class for the lag package, with no members.
 */
package com.welvilio.lag;

final class LagUtil {

}
