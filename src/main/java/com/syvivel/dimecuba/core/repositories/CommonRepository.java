/*
 * Wraps a Retrofit CommonService so that callers can request the device's IP as an
 * Observable<String>; unlike the other repositories, it adds no security headers and holds no key.
 */
package com.syvivel.dimecuba.core.repositories;

import com.syvivel.dimecuba.core.http.retrofit.CommonService;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;

import io.reactivex.Observable;

public class CommonRepository {
    private final CommonService mConfigurationService;

    public CommonRepository(){
        mConfigurationService = RepositoryUtils.<CommonService>createRetrofitService(CommonService.class, "https://api.service.example");
    }

    public Observable<String> getIpOfDevice(){
        return  mConfigurationService.getIpFromDevice();
    }
}
