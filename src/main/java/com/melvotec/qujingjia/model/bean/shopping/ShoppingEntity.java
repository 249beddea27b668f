/*
 * Groups what one shopping response carries: a list of JdUnionCategory, a jdShoppingGoodsListResp
 * object and a UserJdJifenIncome. It only holds these references and passes them to and from
 * callers unchanged.
 */
package com.melvotec.qujingjia.model.bean.shopping;

import java.util.List;

public class ShoppingEntity {

    private List<JdUnionCategory> jdUnionCategory;
    /**
     * The field shares its name with its lowercase type. Java tells them apart by context, so in
     * the setter the parameter name shadows the field and `this.` is what makes the assignment
     * reach the field.
     */
    private jdShoppingGoodsListResp jdShoppingGoodsListResp;
    private UserJdJifenIncome userJdJifenIncome;

    public UserJdJifenIncome getUserJdJifenIncome() {
        return userJdJifenIncome;
    }

    public void setUserJdJifenIncome(UserJdJifenIncome userJdJifenIncome) {
        this.userJdJifenIncome = userJdJifenIncome;
    }

    public List<JdUnionCategory> getJdUnionCategory() {
        return jdUnionCategory;
    }

    public void setJdUnionCategory(List<JdUnionCategory> jdUnionCategory) {
        this.jdUnionCategory = jdUnionCategory;
    }

    public jdShoppingGoodsListResp getJdShoppingGoodsListResp() {
        return jdShoppingGoodsListResp;
    }

    public void setJdShoppingGoodsListResp(jdShoppingGoodsListResp jdShoppingGoodsListResp) {
        this.jdShoppingGoodsListResp = jdShoppingGoodsListResp;
    }
}
