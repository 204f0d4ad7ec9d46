/*
 * Request subclass whose own fields form the request body, set through setters only; its type
 * argument ties it to StaticContentResponseModel replies.
 */
package com.talletor.common.model;

import com.google.gson.annotations.Expose;
import com.talletor.networking.request.Request;

/**
 * Body of the static content request: which page or banner set of which program to fetch.
 */
public class StaticContentRequestModel extends Request<StaticContentResponseModel> {

    @Expose
    public String urlName;
    @Expose
    public String lang;
    @Expose
    public String type;
    @Expose
    public String programId;
    @Expose
    public String shortName;
    @Expose
    public String status;
    @Expose
    public String sourceType;

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
