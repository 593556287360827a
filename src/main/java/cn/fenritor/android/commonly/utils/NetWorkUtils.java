/*
 * Static network helpers: a connectivity test that can also toast the user, a scan of the
 * interfaces for the device's IPv4 address, and a TLS context whose trust comes only from one
 * certificate file in the app assets. Failures are logged through LogUtils and turned into "" or
 * null rather than thrown.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Network state, the device's address and an SSL context that trusts a bundled certificate.
 */
public class NetWorkUtils {

    /** True when a network is connected. */
    public static boolean checkConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null, which is read as no connection.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and then the result is
        // false.
        return info != null && info.isConnected();
    }

    /** As checkConnect(Context); with showToast a missing network is also told to the user. */
    public static boolean checkConnect(Context context, boolean showToast) {
        boolean connected = checkConnect(context);
        // The toast appears only when the device is disconnected and a toast was asked for; the
        // returned value is the same either way.
        if (!connected && showToast) {
            // Tells the user the network connection is unavailable and asks them to check the
            // network settings.
            ToastUtils.Toast_default("网络连接不可用，请检查网络设置");
        }
        return connected;
    }

    /** The first non-loopback IPv4 address of the device, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces are found, hence the null
            // test in the loop condition.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // A four-byte address is IPv4, while IPv6 addresses are sixteen bytes and are
                    // skipped; the first match in interface order is returned.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("NetWorkUtils", e.toString());
        }
        return "";
    }

    /** A TLS context trusting the X.509 certificate in the asset of that name; null when it cannot be read. */
    public static SSLContext getSSLContext(Context context, String certAsset) {
        try {
            InputStream in = context.getAssets().open(certAsset);
            Certificate certificate;
            try {
                // The stream is closed in finally whether or not parsing succeeds.
                certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            } finally {
                in.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store; entries cannot be added
            // before load has been called.
            keyStore.load(null, null);
            // The key store holds only this certificate, so the trust managers built from it
            // accept only chains that lead to it.
            keyStore.setCertificateEntry("server", certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // uses the default source.
            sslContext.init(null, factory.getTrustManagers(), null);
            return sslContext;
        } catch (Exception e) {
            // Any failure, such as a missing asset, an unreadable certificate or an unsupported
            // algorithm, ends here and the caller gets null.
            LogUtils.e("NetWorkUtils", e.toString());
            return null;
        }
    }
}
