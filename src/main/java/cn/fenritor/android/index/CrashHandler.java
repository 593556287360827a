/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. On a crash, uncaughtException saves the stack trace, device model, OS release, app
 * version and time as a file. It then always forwards to the kept handler, so the usual crash
 * handling still runs.
 */
package cn.fenritor.android.index;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.index.entity.AppCrashMessage;

/**
 * Uncaught-exception handler: writes each crash as JSON into the B2Gcrashs folder that
 * UpLoadAppCrashMessageService uploads, then hands the crash on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Application application) {
        this.context = application != null ? application : context;
        // Captured before setDefaultUncaughtExceptionHandler replaces it; swapping these two lines
        // would leave defaultHandler pointing at this object.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Any failure while saving, including a package lookup error, is swallowed so the
            // crash still reaches defaultHandler.
            saveCrashInfo(ex);
        } catch (Throwable ignored) {
            // nothing more can be done while crashing
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) throws Exception {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        AppCrashMessage message = new AppCrashMessage();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        message.setCrashTime(time);
        message.setCrashMessage(writer.toString());
        message.setPhoneModel(Build.MODEL);
        message.setSystemVersion(Build.VERSION.RELEASE);
        // Without init, context is null and appVersion is left unset.
        if (context != null) {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            message.setAppVersion(info.versionName);
        }
        // No file is written when DB_PATH is unset or the folder cannot be created.
        if (DBManager.DB_PATH == null) {
            return;
        }
        File dir = new File(DBManager.DB_PATH + "/B2Gcrashs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The millisecond timestamp gives each crash its own file name; the finally block closes
        // the stream even when the UTF-8 write throws.
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(new Gson().toJson(message).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
