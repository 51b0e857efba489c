/*
 * Presenter for the points-rule screen; it keeps the MyIntegralRuleView passed in and defines no
 * other behaviour.
 */
package com.bellator.abpro.mvp.presentr;

import com.bellator.abpro.base.MVPBasePresenter;
import com.bellator.abpro.mvp.view.MyIntegralRuleView;

public class MyIntegralRulePresenter extends MVPBasePresenter<MyIntegralRuleView> {
    private MyIntegralRuleView myIntegralRuleView;

    public MyIntegralRulePresenter(MyIntegralRuleView myIntegralRuleView) {
        this.myIntegralRuleView = myIntegralRuleView;
    }
}
