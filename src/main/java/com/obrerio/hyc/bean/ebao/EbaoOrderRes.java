/*
 * Response wrapping a list of EbaoCarRes entries; getData returns the stored list unchanged, so it
 * is null until setData is called.
 */
package com.obrerio.hyc.bean.ebao;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class EbaoOrderRes extends BaseResponse implements Serializable {

    private List<EbaoCarRes> data;

    public List<EbaoCarRes> getData() {
        return data;
    }

    public void setData(List<EbaoCarRes> data) {
        this.data = data;
    }
}
