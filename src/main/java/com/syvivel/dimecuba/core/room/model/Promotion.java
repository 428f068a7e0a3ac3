package com.syvivel.dimecuba.core.room.model;

/**
 * The "promotion" object of DataPlan and DataPlanBundle. Callers only test it for null (present
 * means promo plans are shown), so it has no members; the reply must send an object or null.
 */
public class Promotion {

}
