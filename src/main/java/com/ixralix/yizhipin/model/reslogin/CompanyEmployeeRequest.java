/*
 * Builds a request body holding a list of employee changes, each given as an Employee entry.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

/**
 * 公司入驻 员工  请求
 */
public class CompanyEmployeeRequest extends BaseRequest {
    public List<Employee> employees;

    public CompanyEmployeeRequest(List<Employee> employees) {
        this.employees = employees;
    }

    public static class Employee {

        /**
         * Used for entries that point at an existing employee by id, and leaves img, name and job
         * null.
         */
        public Employee(int change_type, int employee_id) {
            this.change_type = change_type;
            this.employee_id = employee_id;
        }

        /**
         * Always sets change_type to 1 and leaves employee_id at 0, for a new employee described
         * by image, name and job.
         */
        public Employee(String img, String name, String job) {
            change_type = 1;
            this.img = img;
            this.name = name;
            this.job = job;
        }

        public int change_type;
        public int employee_id;
        public String img;
        public String name;
        public String job;
    }
}
