/*
 * Wraps one CompanyProduction, so the JSON holds a nested company_production object rather than
 * top-level fields.
 */
package com.ixralix.yizhipin.request;

public class EditCompanyProductionRequest extends BaseRequest {

    /**
     * Carries id, name, intro, an int type and file. As a plain nested class it adds no list
     * field, so Gson writes all five fields and omits null strings.
     */
    public static class CompanyProduction {
        public int company_production_id;
        public String name;
        public String intro;
        public int type;
        public String file;

        public CompanyProduction(int company_production_id, String name, String intro, int type, String file) {
            this.company_production_id = company_production_id;
            this.name = name;
            this.intro = intro;
            this.type = type;
            this.file = file;
        }
    }

    public CompanyProduction company_production;

    public EditCompanyProductionRequest(CompanyProduction company_production) {
        this.company_production = company_production;
    }
}
