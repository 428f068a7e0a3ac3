/*
 * Same grouping as DataPlan, but its list holds PlanBundle items. Preventa and promotion stay
 * null, and userPromo false, until set.
 */
package com.syvivel.dimecuba.core.room.model;

import java.util.List;

public class DataPlanBundle {
    private Preventa preventa = null;

    public void setPreventa(Preventa preventa){
        this.preventa = preventa;
    }

    public Preventa getPreventa(){
        return  preventa;
    }

    private Promotion promotion = null;

    public void setPromotion(Promotion promotion){
        this.promotion = promotion;
    }

    public Promotion getPromotion(){
        return  promotion;
    }

    private boolean userPromo;

    public void setUserPromo(boolean userPromo){
        this.userPromo = userPromo;
    }

    public boolean getUserPromo(){
        return  userPromo;
    }


    /**
     * Null until setPlans runs; the list reference is kept as passed, so later changes by the
     * caller are seen here.
     */
    private List<PlanBundle> plans;

    public void setPlans(List<PlanBundle> plans){
        this.plans = plans;
    }

    public List<PlanBundle> getPlans(){
        return plans;
    }

}
