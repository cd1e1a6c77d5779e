/*
 * Carries a domain string in a public field, null until assigned.
 */
package com.cybevel.cloudinstitute.event;

public class ChangeDomainEvent {

    public String domain;
}
