/*
 * Any change to lookup reaches every okhttp client given an Apidns; as written, results and
 * UnknownHostException pass straight through from Dns.SYSTEM.
 */
package cn.fenritor.android.index.entity;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** The app's okhttp host resolver: resolves through the system resolver. */
public class Apidns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
