package com.cyvovo.tv.http.response;

public class ShoppingSMResponse {
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }
}
