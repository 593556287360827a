/*
 * Serializable class that declares no fields or methods of its own.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class Zjlxdx implements Serializable {

}
