/*
 * Contract to list QuestionVo items and to set a status chosen by id and type.
 */
package com.telnedex.wallet.api;

import java.util.List;

public interface VehicleMgrApi {

    public List<QuestionVo> getQuestions();
    public void updateStatus(String id, String type, String status);

}
