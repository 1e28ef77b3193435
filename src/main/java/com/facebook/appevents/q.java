package com.facebook.appevents;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.garlano.coreprovider.billing.ProductPurchaseTask;
import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.DeviceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own helpers under this name (no Facebook code): f(session) gives the stored audio
 * devices as the listening-stats upload sends them; r(checker, activity) is the premium offer's
 * purchase.
 */
public final class q {

    private q() {
    }

    public static List<Map<String, Object>> f(DaoSession daoSession) {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (DeviceEntity device : daoSession.getDeviceDao().loadAll()) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("name", device.getName());
            entry.put("date", device.getDate());
            devices.add(entry);
        }
        return devices;
    }

    /**
     * The premium offer's Buy (ActionClickListener kind 3): the store's purchase flow of the app's
     * products (ProductPurchaseTask), run on the main thread.
     */
    public static void r(PurchaseChecker checker, FragmentActivity activity) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : checker.getProductIds()) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build());
        }
        ProductPurchaseTask task = new ProductPurchaseTask(checker, QueryProductDetailsParams.newBuilder().setProductList(products).build(), activity);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
    }
}
