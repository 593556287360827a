/*
 * Unchecked exception carrying only a message, visible only inside this package.
 */
package cn.fenritor.android.libary.cockroach;

final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String message) {
        super(message);
    }
}
