package com.dorrara.fusiondataservice.model.entity;

/**
 * Response type of an endpoint in NewsApiService; no field is read yet.
 */
public class NewsPaper {
}
