/*
 * The Builder collects permissions and a denial message, and build passes both references into an
 * immutable AcpOptions.
 */
package cn.fenritor.android.libary.acp;

/** What {@link Acp} asks for: the permissions and the message shown when one is refused. */
public class AcpOptions {

    private final String[] permissions;
    private final String deniedMessage;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
        deniedMessage = builder.deniedMessage;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public static class Builder {
        /**
         * Starts as an empty array, so getPermissions never returns null even if setPermissions is
         * not called.
         */
        private String[] permissions = new String[0];
        private String deniedMessage;

        public Builder setPermissions(String... permissions) {
            // A null varargs array, as from setPermissions((String[]) null), is turned into an
            // empty array too.
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
