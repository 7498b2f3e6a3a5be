package com.belnetec.entity.hospital;

/**
 * Reply of the service provider list.
 */
public class ServiceHospitalList {
}
