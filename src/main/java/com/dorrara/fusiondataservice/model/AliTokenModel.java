package com.dorrara.fusiondataservice.model;

/**
 * Response type of an endpoint in NewsApiService; no field is read yet.
 */
public class AliTokenModel {
}
