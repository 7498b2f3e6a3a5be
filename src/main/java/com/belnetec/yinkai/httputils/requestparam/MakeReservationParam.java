package com.belnetec.yinkai.httputils.requestparam;

/**
 * Request body of SupplierService.makeReservation.
 */
public class MakeReservationParam {
}
