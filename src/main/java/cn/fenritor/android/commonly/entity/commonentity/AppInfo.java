/*
 * Serializable value object that describes an installed application: its name, package, version,
 * size, icon, install time, user or system flag and requested permissions. The fields are public,
 * so callers can set them directly or through the seven-argument constructor. Only the
 * package-name getter adds any logic.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 程序信息
 * 
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String		 appName;

	public String		 packageName;

	public String		 versionName;

	public int			 versionCode;

	public long			 length;

	public Drawable		 icon;

	public boolean		 isUserApp;

	public String		 firstInstallTime;

	public String[]		 requestedPermissions;

	public AppInfo() {
	}

	/**
	 * Leaves icon and requestedPermissions unset; note that versionCode comes before versionName
	 * in the argument order.
	 */
	public AppInfo(String appName, String packageName, int versionCode, String versionName, long length,
			String firstInstallTime, boolean isUserApp) {
		super();
		this.appName = appName;
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.length = length;
		this.firstInstallTime = firstInstallTime;
		this.isUserApp = isUserApp;
	}

	/** 获取程序名 */
	public String getAppName() {
		return appName;
	}

	/** 获取程序包名 */
	public String getPackageName() {
		// A blank or null package name falls back to "cn.fenritor", so callers never get null here.
		return StringUtils.isNotBlank(packageName) ? packageName : "cn.fenritor";
	}

	/**
	 * 获取是否用户应用
	 */
	public boolean isUserApp() {
		return isUserApp;
	}

	/**
	 * 获取apk包的长度 字节数
	 */
	public long getLength() {
		return length;
	}

	/** 获取版本号 */
	public int getVersionCode() {
		return versionCode;
	}

	/** 获取版本名称 */
	public String getVersionName() {
		return versionName;
	}

	/** 获取第一次安装的时间 */
	public String getFirstInstallTime() {
		return firstInstallTime;
	}

	public Drawable getIcon() {
		return icon;
	}

	/**
	 * Exposes the serialization version constant; changing that constant makes instances
	 * serialized earlier unreadable.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String[] getRequestedPermissions() {
		return requestedPermissions;
	}

}
