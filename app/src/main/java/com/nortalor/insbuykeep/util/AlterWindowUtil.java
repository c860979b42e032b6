/*
 * Decides whether the app may show a floating window. isFloatWindowOpAllowed returns true at once
 * for any manufacturer other than "Xiaomi". On Xiaomi from KitKat up it passes op 24 to checkOp,
 * and below KitKat it tests bit 27 of the application flags. checkOp looks up AppOpsManager's
 * checkOp(int, int, String) by reflection and reports true only for MODE_ALLOWED.
 */
package com.nortalor.insbuykeep.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class AlterWindowUtil {
	public static final String TAG = "AlterWindowUtil";

	/*
	 * 判断是否允许开启弹出窗口
	 * 
	 * @param context
	 * 
	 * @return 是否允许开启
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isFloatWindowOpAllowed(Context context) {
		final int version = Build.VERSION.SDK_INT;
		if ("Xiaomi".equals(Build.MANUFACTURER)){
			if (version >= Build.VERSION_CODES.KITKAT) {
				// AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
				return checkOp(context, 24);
			} else {
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    // The bit counts as set only when the masked value equals 1 << 27 exactly; any
                    // other result returns false.
                    if ((context.getApplicationInfo().flags & (1 << 27)) == 1 << 27) {
                        return true;
                    } else {
                        return false;
                    }
                }
			}
		}else {
			return true;
		}
        return true;
	}

	/**
	 * 使用反射判断是否允许开启
	 * 
	 * @param context
	 * @param op
	 * @return 允许true 不允许false
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean checkOp(Context context, int op) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
				// Binder.getCallingUid() returns this process's own uid when no binder call is in
				// progress.
				int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == property;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached below KitKat, or when the reflective lookup or the call throws; both cases count
		// as not allowed.
		return false;
	}	
}
