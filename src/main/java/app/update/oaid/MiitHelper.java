/*
 * Queries device identifiers through MdidSdkHelper and records OAID support and the OAID value on
 * HRApplication. loadDeviceIds starts the SDK with this object as its listener, and the SDK
 * reports back through OnSupport. OnSupport stores the OAID only when a callback was given.
 */
package app.update.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.brasaren.api.HRApplication;
import com.brasaren.api.util.HRLogUtil;

public class MiitHelper implements IIdentifierListener {
    public String tag = "MiitHelper";
    public OaidCallback callback;

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void loadDeviceIds(Context context) {
        try {
            int result = 0;
            try {
                // An exception here is swallowed and leaves result at 0, which is then only
                // logged.
                result = MdidSdkHelper.InitSdk(context, true, this);
            } catch (Exception e) {
            }
            // Any of these five result codes marks OAID as unsupported and passes the code along.
            if (result == 1008612 || result == 1008613 || result == 1008611 || result == 1008614 || result == 1008615) {
                HRApplication.setIsSupportOaid(false, result);
            }
            HRLogUtil.i(tag + ",return value: " + result);
        } catch (Exception e) {
            HRLogUtil.e(tag + ",getDeviceIds: " + e.getMessage());
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier leaves both the support flag and the OAID unchanged.
        if (supplier == null) {
            return;
        }
        String oaid = "";
        HRApplication.setIsSupportOaid(isSupport);
        oaid = supplier.getOAID();
        if (callback != null) {
            HRLogUtil.i("++++++ids: " + oaid);
            HRApplication.oaid = oaid;
        }
    }

    public interface OaidCallback {
    }
}
