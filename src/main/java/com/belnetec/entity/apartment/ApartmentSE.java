package com.belnetec.entity.apartment;

/**
 * Days already booked for an apartment.
 */
public class ApartmentSE {
}
