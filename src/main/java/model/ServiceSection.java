package model;

import java.util.ArrayList;

import app.booking.Service;

/**
 * One titled group of services on the booking screen; color is the group's hex colour or null.
 */
public final class ServiceSection {

    public final String id;

    public final String name;

    public final ArrayList<Service> services;

    public final String color;

    public ServiceSection(String id, String name, ArrayList<Service> services, String color) {
        this.id = id;
        this.name = name;
        this.services = services;
        this.color = color;
    }
}
