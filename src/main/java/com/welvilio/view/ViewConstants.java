/*
 * Empty package-private final class that declares no members.
 */
package com.welvilio.view;

final class ViewConstants {
}
