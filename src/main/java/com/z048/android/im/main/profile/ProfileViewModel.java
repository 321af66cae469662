/*
 * Runs the profile-area network calls and hands each result to observers through setValue under a
 * string key, so screens react in onLiveDataChange instead of reading return values. Several
 * unrelated calls share KEY_RESULT with different value types: a record list, a Boolean, a
 * SignInfo, or no value at all. An observer must therefore know which call it made before casting
 * the value. Failures mostly toast through t and post a failure value, though some calls post
 * nothing on failure. Two methods only build fixed sample lists without any request.
 */
package com.z048.android.im.main.profile;

import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.BaseViewModel;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.base.ResponseBase;
import com.z048.android.data.net.base.ZSubscriber;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.order.Order;
import com.z048.android.data.product.Product;
import com.z048.android.data.shop.ShopCoinBeen;
import com.z048.android.data.user.Balance;
import com.z048.android.data.user.SignInfo;
import com.z048.android.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileViewModel extends BaseViewModel {

    // 兑换记录
    public void queryShopList(int pageNo, int pageSize) {
        String url = BaseApplication.getInstance().getBaseUrl() + "shop/shopGoods/list";
        Map<String, String> param = new HashMap<>();
        // Paging values and the user name go as query-string parameters.
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("userName", UserInfo.getInstance().getUsername());

        OkUtil.getRequets(url, "列表", param, new JsonCallback<ResponseBean<CustomListBeen<ShopCoinBeen>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<CustomListBeen<ShopCoinBeen>>> response) {
                // Only the page's records are posted; any paging totals in the body are dropped.
                List<ShopCoinBeen> records = response.body().getData().getRecords();
                setValue("KEY_RESULT", records);
            }

            @Override
            public void onError(Response<ResponseBean<CustomListBeen<ShopCoinBeen>>> response) {
                super.onError(response);
                // Failure posts an empty list, so this call always gives the observer a list.
                setValue("KEY_RESULT", new ArrayList<>());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void queryAsset() {
        String url = BaseApplication.getInstance().getBaseUrl() + "asset/assetUser/queryAssetUser";
        Map<String, String> param = new HashMap<>();
        param.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.getRequets(url, "获取钱包信息", param, new JsonCallback<ResponseBean<Map<Integer, Balance>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Map<Integer, Balance>>> response) {
                Map<Integer,  Balance> data = response.body().getData();
                // Only the entry under key 1 is posted. Other entries are ignored, and a missing
                // entry posts null.
                setValue("KEY_BALANCE", data.get(1));
            }

            @Override
            public void onError(Response<ResponseBean<Map<Integer, Balance>>> response) {
                // No KEY_BALANCE value is posted on failure.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    public void changePhone(String mobile, String authCode) {
        HttpApi.get().updateMobile(mobile, authCode, new ZSubscriber<Object>() {
            @Override
            public void accept(Object result) {
                // Posts true on success, and false after toasting the error message.
                setValue("KEY_CHANGE_PHONE", true);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t(t.getMessage());
                setValue("KEY_CHANGE_PHONE", false);
            }
        });
    }

    public void requestSmsCode(String phone) {
        HttpApi.get().requestSmsCodeUseRegister(phone, new ZSubscriber<Object>() {
            @Override
            public void accept(Object result) {
               // Both outcomes post KEY_RESULT with no value, which only signals that the request
               // finished.
               t(R.string.request_valid_code_succeed);
               setValue("KEY_RESULT");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t(t.getMessage());
                setValue("KEY_RESULT");
            }
        });
    }

    public void uploadAvatar(File file) {
        OkUtil.uploadFile(BaseApplication.getInstance().getBaseUrl() + "sys/common/upload", "上传文件", file, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    // The uploaded file's URL is read from the response's msg field, not its data.
                    // If reading it throws, the trace is printed and nothing is posted.
                    setValue("KEY_UPLOAD_S", response.body().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Closes the spinner the activity opened, then posts an empty string, which the
                // activity treats as no new avatar.
                try {
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t("上传头像失败");
                setValue("KEY_UPLOAD_S", "");
            }
        });
    }

    public void changeUserInfo(String realname, String avatar, int sex, String address,String signature) {
        // The arguments go in a different order from this method's parameters: avatar before
        // realname.
        HttpApi.get().editUserInfo(avatar, realname, sex,  address, signature,new ZSubscriber<Object>() {
            @Override
            public void accept(Object result) throws Throwable {
                setValue("KEY_RESULT", true);
            }

            @Override
            protected void handlerApiError(ResponseBase responseBase) {
                super.handlerApiError(responseBase);
                // 通知失败并吐司错误提示
                setValue("KEY_RESULT", false);
                t(responseBase.getErrorMsg());
            }
        });
    }

    public void signDay() {
        HttpApi.get().signDay(new ZSubscriber<String>() {
            @Override
            public void accept(String result) throws Throwable {
                // Success posts KEY_SIGN_DAY true, while failures only toast and post no false
                // value.
                setValue("KEY_SIGN_DAY", true);
            }

            @Override
            protected void handlerApiError(ResponseBase responseBase) {
                super.handlerApiError(responseBase);
                // 吐司错误提示
                t(responseBase.getErrorMsg());
            }
        });
    }

    public void getSignInfo() {
        HttpApi.get().getSignInfo(new ZSubscriber<SignInfo>() {
            @Override
            public void accept(SignInfo signInfo) throws Throwable {
                // Posts the SignInfo under the shared KEY_RESULT key.
                setValue("KEY_RESULT", signInfo);
            }

            @Override
            protected void handlerApiError(ResponseBase responseBase) {
                super.handlerApiError(responseBase);
                // 吐司错误提示
                t(responseBase.getErrorMsg());
            }
        });
    }

    /**
     * Builds eight entries from two Product objects taken in turn. The entries share those two
     * instances, so changing one entry changes four.
     */
    public List<Product> getTestProductList() {
        List<Product> testList = new ArrayList<>();
        Product product1 = new Product();
        product1.name = "充电宝";
        product1.points = 10000;
        Product product2 = new Product();
        product2.name = "迷你群";
        product2.points = 4210;
        testList.add(product1);
        testList.add(product2);
        testList.add(product1);
        testList.add(product2);
        testList.add(product1);
        testList.add(product2);
        testList.add(product1);
        testList.add(product2);
        return testList;
    }

    /**
     * Builds eight entries from two Order objects taken in turn, stamped with the current time.
     * Four entries share each instance.
     */
    public List<Order> getTestList() {
        List<Order> testList = new ArrayList<>();
        Order order1 = new Order();
        order1.status = 1;
        order1.oderId = "1211231499332";
        order1.quantity = 1;
        order1.createTimestamp = System.currentTimeMillis();
        order1.points = 2400;
        order1.productName = "风干牛肉干";
        Order order2 = new Order();
        order2.status = 0;
        order2.oderId = "33245990003243";
        order2.quantity = 10;
        order2.createTimestamp = System.currentTimeMillis();
        order2.points = 1500;
        order2.productName = "风干猪肉";
        testList.add(order1);
        testList.add(order2);
        testList.add(order1);
        testList.add(order2);
        testList.add(order1);
        testList.add(order2);
        testList.add(order1);
        testList.add(order2);
        return testList;
    }

    public void identity(String realname, String cardNo) {
        HttpApi.get().identityAuth(realname, cardNo, new ZSubscriber<String>() {
            @Override
            public void accept(String result) throws Throwable {
                setValue("KEY_RESULT", true);
            }

            @Override
            protected void handlerApiError(ResponseBase responseBase) {
                // An API error posts false and toasts the server message, while success posts
                // true.
                super.handlerApiError(responseBase);
                setValue("KEY_RESULT", false);
                t(responseBase.getErrorMsg());
            }
        });
    }
}
