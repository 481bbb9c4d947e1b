package com.dorrara.fusiondataservice.oss;

/**
 * Response type of NewsApiService.getRequestDomainName; no field is read yet.
 */
public class DomainName {
}
