/*
 * Carries only the id of the consultation that got the reply.
 */
package com.belnetec.entity.json;

/**
 * Push of a doctor reply to a consultation.
 */
public class Json_DoctorReply {

    private String problem_id;

    public String getProblem_id() {
        return problem_id;
    }
}
