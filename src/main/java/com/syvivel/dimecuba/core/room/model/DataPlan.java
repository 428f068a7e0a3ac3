/*
 * Groups an optional presale (Preventa) entry and promotion, a userPromo flag and a list of Plan.
 * Preventa and promotion are null and plans is null until their setters run, so readers must check
 * for null. The list reference is stored and returned as given.
 */
package com.syvivel.dimecuba.core.room.model;

import java.util.List;

public class DataPlan {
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

    /**
     * Defaults to false when setUserPromo is never called.
     */
    private boolean userPromo;

    public void setUserPromo(boolean userPromo){
        this.userPromo = userPromo;
    }

    public boolean getUserPromo(){
        return  userPromo;
    }


    private List<Plan> plans;

    public void setPlans(List<Plan> plans){
        this.plans = plans;
    }

    public List<Plan> getPlans(){
        return plans;
    }

}
