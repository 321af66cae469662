// Stands in for the app's backend: the points shop (goods, balance and its changes, purchases).
package backend;

import java.util.ArrayList;
import java.util.Map;

/** Balances start at zero; only Store.credit, which tests call, adds points. */
class ShopHandlers {

    static void register(BackendServer server) {
        server.route("GET", "shop/shopGoods/list", call -> call.page(new ArrayList<>(call.store.goods.values())));
        server.route("GET", "shop/shopGoods/queryGoodsById", call -> goods(call));
        server.route("GET", "asset/assetUser/queryAssetUser", ShopHandlers::balance);
        server.route("GET", "asset/assetUser/requestUserBalanceChangeLog",
                call -> call.ownPage(call.store.balanceChanges, change -> change.userName));
        server.route("GET", "shop/shopGoods/canBuyGoods", call -> {
            order(call, call.user());
            return Reply.done("可以兑换");
        });
        server.route("GET", "shop/shopGoods/buyGoodsWithGet", ShopHandlers::buy);
        server.route("GET", "shop/shopGoods/getShopGoodsBuyLogList",
                call -> call.ownPage(call.store.orders, order -> order.userName));
    }

    private static Store.Goods goods(Call call) {
        Store.Goods goods = call.store.goods.get(call.need("id"));
        if (goods == null) {
            throw new Refusal("商品不存在");
        }
        return goods;
    }

    /** The order of nums of the goods with the points they cost; refused beyond the user's balance. */
    private static Store.Order order(Call call, Store.User user) {
        int nums = call.intParam("nums", 0);
        if (nums < 1) {
            throw new Refusal("数量有误");
        }
        Store.Goods goods = goods(call);
        Store.Order order = new Store.Order();
        order.quantity = nums;
        order.points = goods.points * nums;
        order.productName = goods.name;
        if (order.points > call.store.balance(user.username)) {
            throw new Refusal("余额不足");
        }
        return order;
    }

    /** The user's balances by type; type 1 is points. */
    private static Object balance(Call call) {
        Store.Balance points = new Store.Balance();
        points.amount = String.valueOf(call.store.balance(call.user().username));
        return Map.of("1", points);
    }

    /** Spends the points and answers the order; the pay password and SMS code are not checked. */
    private static Object buy(Call call) {
        Store.User user = call.user();
        Store.Order order = order(call, user);
        call.store.credit(user.username, -order.points);
        order.oderId = call.store.newId();
        order.createTimestamp = System.currentTimeMillis();
        order.userName = user.username;
        order.contactName = call.param("name");
        order.contactTel = call.param("phone");
        order.contactAddress = call.param("address");
        call.store.orders.add(0, order);
        return order;
    }
}
