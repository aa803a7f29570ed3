/*
 * Holds a nested product-detail result as plain setter-filled objects: top-level photo and
 * recommendation lists, a few string flags, and two separately shaped main-info records.
 * MainInfoType12 uses camelCase fields, while MainInfoType78 uses mostly upper-case fields plus a
 * nested Info list. Every nested type is a non-static inner class, so each instance belongs to an
 * instance of its enclosing type. A SaleDate, for example, needs an Info, which needs a
 * MainInfoType78, which needs a GetProductDetailResponse. All members are setters, and nothing
 * here links type to which main-info record is set.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class GetProductDetailResponse {
    /**
     * Both lists start as null, not empty, until their setters run, so code that iterates them
     * must check for null.
     */
    private ArrayList<Photos> photos;
    private ArrayList<Recommendation> recommendation;
    /**
     * type is a plain string; nothing in this class chooses between mainInfo12 and mainInfo78 from
     * it, and both or neither may be set.
     */
    private String type;
    /**
     * inSeries, isSales and isVisible are Strings, not booleans, so any check compares text and
     * must handle null.
     */
    private String inSeries;
    private String isSales;
    private String isVisible;
    /**
     * Two separate holders for main product data, each with its own field set and naming; setting
     * one leaves the other unchanged.
     */
    private MainInfoType12 mainInfo12;
    private MainInfoType78 mainInfo78;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setPhotos(ArrayList<Photos> photos) {
        this.photos = photos;
    }

    /**
     * Same reference handling as setPhotos; a Recommendation's own productList is likewise held by
     * reference.
     */
    public void setRecommendation(ArrayList<Recommendation> recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * Photos and MainInfoType12 each declare a field also named type, which hides this one inside
     * their own code; setType here only touches the top-level field.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setInSeries(String inSeries) {
        this.inSeries = inSeries;
    }

    /**
     * MainInfoType12 keeps its own isSales; the two are independent, and setting one does not
     * update the other.
     */
    public void setIsSales(String isSales) {
        this.isSales = isSales;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public void setMainInfo12(MainInfoType12 mainInfo12) {
        this.mainInfo12 = mainInfo12;
    }

    /**
     * Replaces mainInfo78 only; a previously set mainInfo12 stays as it was.
     */
    public void setMainInfo78(MainInfoType78 mainInfo78) {
        this.mainInfo78 = mainInfo78;
    }

    /**
     * One media entry with five string fields; sort is text, so ordering photos by it needs
     * parsing first, since "10" sorts before "9" as a string.
     */
    public class Photos {
        private String mediaId;
        private String sort;
        private String source;
        private String title;
        private String type;

        /**
         * mediaId and source are separate strings; nothing here derives one from the other.
         */
        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets this entry's own type; inside Photos, the top-level response type is reachable as
         * GetProductDetailResponse.this.type.
         */
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A titled group of products whose ProductList entries are inner instances of a
     * Recommendation, so each must be created through one, as in recommendation.new ProductList().
     */
    public class Recommendation {
        private String title;
        private ArrayList<ProductList> productList;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProductList(ArrayList<ProductList> productList) {
            this.productList = productList;
        }

        /**
         * One product tile with pid, productName, two image fields and two prices, price and
         * salePrice, all as text; nothing here relates or compares the two prices.
         */
        public class ProductList {
            private String pid;
            private String salePrice;
            private String trademarkImage;
            private String proImage;
            private String productName;
            private String price;

            public void setPid(String pid) {
                this.pid = pid;
            }

            /**
             * salePrice and price are independent strings; a caller comparing them must parse
             * both, since "100" is less than "99" in string order.
             */
            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setTrademarkImage(String trademarkImage) {
                this.trademarkImage = trademarkImage;
            }

            public void setProImage(String proImage) {
                this.proImage = proImage;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * The camelCase main-info record, with seventy string fields plus a list of ProductHonor
     * entries, each set by a same-named setter. Its type and isSales hide the same-named top-level
     * response fields inside this class.
     */
    public class MainInfoType12 {
        private String customizable;
        private String fragrance;
        private String detail;
        /**
         * The wineManor fields (address, English name, description, area code, district, country,
         * city, province) are separate from this record's own country, city, province, district
         * and address fields, and each pair is set independently.
         */
        private String wineManorAddress;
        private String waterNum;
        private String masterRecommend;
        private String productArrival;
        private String acerbity;
        private String seoDescription;
        private String vipFlag;
        private String type;
        private String city;
        private String seoTitle;
        private String level;
        /**
         * stock, maxBuyNum, minBuyNum and saleCount are text, so a range check such as minBuyNum
         * <= qty <= maxBuyNum needs parsing first; compared as strings, "12" comes before "9".
         */
        private String stock;
        private String nickName;
        private String customizeQuantity;
        private String province;
        private String year;
        private String wineManorEnglishName;
        private String encode;
        private String status;
        private String maxBuyNum;
        private String texture;
        private String arrivalName;
        private String luster;
        private String country;
        private String englishName;
        private String collocation;
        /**
         * price and salePrice are independent strings, as in ProductList, and need parsing before
         * comparison.
         */
        private String price;
        private String bestUseTime;
        private String wineManorDescribute;
        private String qualityAssurance;
        private String buyLevel;
        private String alcohol;
        private String wineManorAreacode;
        private String salePrice;
        private String maxPoint;
        private String wineManorDistric;
        private String minBuyNum;
        private String weight;
        private String wineManorCountry;
        private String trademarkImage;
        private String sweetness;
        private String recommend;
        private String wineManorCity;
        private String packing;
        private String grade;
        private String saleCount;
        private String district;
        /**
         * No code here copies values between fields such as bizId and the same-named upper-case
         * fields of MainInfoType78.Info.
         */
        private String bizId;
        private String trandExplan;
        private String sellPointTitle;
        private String imageSrc;
        private String arrivalId;
        private String isSales;
        private String proImage;
        private String grapeType;
        private String bestTemperature;
        private String appreciationSpace;
        private String pid;
        /**
         * vedioUrl and wineManorDescribute keep the spelling they have here; MainInfoType78.Info
         * uses the matching VEDIO_URL and DESCRIBUTE.
         */
        private String vedioUrl;
        private String variety;
        private String address;
        private String seoKeyword;
        private String specification;
        private String brand;
        private String wineManorProvince;
        private String productName;
        private String productionPlace;
        /**
         * productHonor starts null; setProductHonor stores the caller's list reference as given.
         */
        private ArrayList<ProductHonor> productHonor;

        public void setCustomizable(String customizable) {
            this.customizable = customizable;
        }

        public void setFragrance(String fragrance) {
            this.fragrance = fragrance;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setWineManorAddress(String wineManorAddress) {
            this.wineManorAddress = wineManorAddress;
        }

        public void setWaterNum(String waterNum) {
            this.waterNum = waterNum;
        }

        public void setMasterRecommend(String masterRecommend) {
            this.masterRecommend = masterRecommend;
        }

        public void setProductArrival(String productArrival) {
            this.productArrival = productArrival;
        }

        public void setAcerbity(String acerbity) {
            this.acerbity = acerbity;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        /**
         * Sets this record's type, which hides the response's top-level type inside
         * MainInfoType12; the outer one is GetProductDetailResponse.this.type.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setSeoTitle(String seoTitle) {
            this.seoTitle = seoTitle;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCustomizeQuantity(String customizeQuantity) {
            this.customizeQuantity = customizeQuantity;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setWineManorEnglishName(String wineManorEnglishName) {
            this.wineManorEnglishName = wineManorEnglishName;
        }

        public void setEncode(String encode) {
            this.encode = encode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMaxBuyNum(String maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public void setTexture(String texture) {
            this.texture = texture;
        }

        public void setArrivalName(String arrivalName) {
            this.arrivalName = arrivalName;
        }

        public void setLuster(String luster) {
            this.luster = luster;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setCollocation(String collocation) {
            this.collocation = collocation;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setBestUseTime(String bestUseTime) {
            this.bestUseTime = bestUseTime;
        }

        public void setWineManorDescribute(String wineManorDescribute) {
            this.wineManorDescribute = wineManorDescribute;
        }

        public void setQualityAssurance(String qualityAssurance) {
            this.qualityAssurance = qualityAssurance;
        }

        public void setBuyLevel(String buyLevel) {
            this.buyLevel = buyLevel;
        }

        public void setAlcohol(String alcohol) {
            this.alcohol = alcohol;
        }

        public void setWineManorAreacode(String wineManorAreacode) {
            this.wineManorAreacode = wineManorAreacode;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setMaxPoint(String maxPoint) {
            this.maxPoint = maxPoint;
        }

        public void setWineManorDistric(String wineManorDistric) {
            this.wineManorDistric = wineManorDistric;
        }

        public void setMinBuyNum(String minBuyNum) {
            this.minBuyNum = minBuyNum;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWineManorCountry(String wineManorCountry) {
            this.wineManorCountry = wineManorCountry;
        }

        public void setTrademarkImage(String trademarkImage) {
            this.trademarkImage = trademarkImage;
        }

        public void setSweetness(String sweetness) {
            this.sweetness = sweetness;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setWineManorCity(String wineManorCity) {
            this.wineManorCity = wineManorCity;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setTrandExplan(String trandExplan) {
            this.trandExplan = trandExplan;
        }

        public void setSellPointTitle(String sellPointTitle) {
            this.sellPointTitle = sellPointTitle;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }

        public void setArrivalId(String arrivalId) {
            this.arrivalId = arrivalId;
        }

        /**
         * Writes this record's isSales only; the top-level isSales is a distinct field.
         */
        public void setIsSales(String isSales) {
            this.isSales = isSales;
        }

        public void setProImage(String proImage) {
            this.proImage = proImage;
        }

        public void setGrapeType(String grapeType) {
            this.grapeType = grapeType;
        }

        public void setBestTemperature(String bestTemperature) {
            this.bestTemperature = bestTemperature;
        }

        public void setAppreciationSpace(String appreciationSpace) {
            this.appreciationSpace = appreciationSpace;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSeoKeyword(String seoKeyword) {
            this.seoKeyword = seoKeyword;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setWineManorProvince(String wineManorProvince) {
            this.wineManorProvince = wineManorProvince;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductionPlace(String productionPlace) {
            this.productionPlace = productionPlace;
        }

        /**
         * Honor entries belong to a MainInfoType12 instance and are created through it with
         * instance.new ProductHonor().
         */
        public void setProductHonor(ArrayList<ProductHonor> productHonor) {
            this.productHonor = productHonor;
        }

        /**
         * One honor row with hid, score, honorImage and honorName, all text; score needs parsing
         * before any numeric comparison.
         */
        public class ProductHonor {
            private String hid;
            private String score;
            private String honorImage;
            private String honorName;

            public void setHid(String hid) {
                this.hid = hid;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setHonorImage(String honorImage) {
                this.honorImage = honorImage;
            }

            public void setHonorName(String honorName) {
                this.honorName = honorName;
            }
        }
    }

    /**
     * Carries several values twice under different case: PID and pid, MAX_BUY_NUM and maxBuyNum,
     * MIN_BUY_NUM and minBuyNum, SALE_PRICE and salePrice, PRODUCT_NAME and productName, IMAGE_SRC
     * and imageSrc. Each pair is two separate fields with separate setters, so filling one leaves
     * its twin null, and a reader must pick or merge them.
     */
    public class MainInfoType78 {
        private String SEO_TITLE;
        /**
         * price has no upper-case twin in this record, unlike salePrice; Info carries its own
         * PRICE.
         */
        private String price;
        private String imageSrc;
        private String PRODUCT_NAME;
        private String PRODUCT_STATUS;
        private String MAX_BUY_NUM;
        private String MIN_BUY_NUM;
        private String PID;
        private String maxBuyNum;
        private String pid;
        private String SALE_PRICE;
        private String SEO_DESCRIPTION;
        private String BUY_LEVEL;
        private String SELL_POINT_TITLE;
        private String SEO_KEYWORD;
        private String DETAIL;
        private String IMAGE_SRC;
        private String salePrice;
        private String productName;
        private String minBuyNum;
        /**
         * INFO holds Info records and starts null until setINFO runs.
         */
        private ArrayList<Info> INFO;

        public void setSEO_TITLE(String SEO_TITLE) {
            this.SEO_TITLE = SEO_TITLE;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public void setPRODUCT_STATUS(String PRODUCT_STATUS) {
            this.PRODUCT_STATUS = PRODUCT_STATUS;
        }

        public void setMAX_BUY_NUM(String MAX_BUY_NUM) {
            this.MAX_BUY_NUM = MAX_BUY_NUM;
        }

        public void setMIN_BUY_NUM(String MIN_BUY_NUM) {
            this.MIN_BUY_NUM = MIN_BUY_NUM;
        }

        /**
         * setPID and setPid are different methods because Java names are case-sensitive; setPID
         * fills PID and setPid fills pid.
         */
        public void setPID(String PID) {
            this.PID = PID;
        }

        /**
         * Writes maxBuyNum only; MAX_BUY_NUM is set through setMAX_BUY_NUM.
         */
        public void setMaxBuyNum(String maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSALE_PRICE(String SALE_PRICE) {
            this.SALE_PRICE = SALE_PRICE;
        }

        public void setSEO_DESCRIPTION(String SEO_DESCRIPTION) {
            this.SEO_DESCRIPTION = SEO_DESCRIPTION;
        }

        public void setBUY_LEVEL(String BUY_LEVEL) {
            this.BUY_LEVEL = BUY_LEVEL;
        }

        public void setSELL_POINT_TITLE(String SELL_POINT_TITLE) {
            this.SELL_POINT_TITLE = SELL_POINT_TITLE;
        }

        public void setSEO_KEYWORD(String SEO_KEYWORD) {
            this.SEO_KEYWORD = SEO_KEYWORD;
        }

        /**
         * DETAIL here is the record-level field; Info declares its own DETAIL, which hides this
         * one inside Info.
         */
        public void setDETAIL(String DETAIL) {
            this.DETAIL = DETAIL;
        }

        public void setIMAGE_SRC(String IMAGE_SRC) {
            this.IMAGE_SRC = IMAGE_SRC;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setMinBuyNum(String minBuyNum) {
            this.minBuyNum = minBuyNum;
        }

        /**
         * Stores the list reference as given; entries must be Info instances created through a
         * MainInfoType78, as in record.new Info().
         */
        public void setINFO(ArrayList<Info> INFO) {
            this.INFO = INFO;
        }

        /**
         * A flat, all-upper-case product record whose fields overlap MainInfoType12 under
         * different naming, for example GRAPE_TYPE for grapeType and BEST_TEMPERATURE for
         * bestTemperature. It also has fields of its own, such as ACIDITY, PRE_STOCK, IS_PRESALE,
         * RE_PID, NUM and the two SaleDate values. PID, PRODUCT_NAME, SALE_PRICE, IMAGE_SRC and
         * DETAIL hide the same-named MainInfoType78 fields inside this class.
         */
        public class Info {
            private String BEST_USE_TIME;
            private String VEDIO_URL;
            private String COLLOCATION;
            private String DESCRIBUTE;
            private String YEAR;
            /**
             * STOCK, PRE_STOCK and NUM are Strings, so any arithmetic on them needs parsing and a
             * null check.
             */
            private String STOCK;
            private String TEXTURE;
            private String TEXTURE_TYPE;
            private String BIZ_ID;
            private String PRODUCTION_PLACE;
            private String PRE_STOCK;
            private String ACIDITY;
            private String TYPE;
            private String ENGLISH_NAME;
            private String GRAPE_TYPE;
            private String BEST_TEMPERATURE;
            private String LUSTER;
            private String RE_PID;
            private String ACERBITY;
            private String ALCOHOL;
            private String CITY;
            private String PRO_IMAGE;
            private String PRICE;
            private String PID;
            private String PRODUCT_NAME;
            private String STATUS;
            private String SALE_PRICE;
            /**
             * IS_PRESALE is text, so a pre-sale check is a string comparison and null must be
             * handled.
             */
            private String IS_PRESALE;
            private String APPRECIATION_SPACE;
            private String DETAIL;
            private String IMAGE_SRC;
            private String NUM;
            private String TRADEMARK_IMAGE;
            private String DISTRICT;
            private String PACKING;
            private String COUNTRY;
            private String ADDRESS;
            private String LEVEL;
            private String QUALITY_ASSURANCE;
            private String FRAGRANCE;
            private String NICK_NAME;
            private String SWEETNESS;
            private String MASTER_RECOMMEND;
            private String RECOMMEND;
            private String PROVINCE;
            private String SPECIFICATION;
            private String VARIETY;
            /**
             * SALE_START and SALE_END are structured SaleDate objects, not strings. Both start
             * null and are independent, so nothing here checks that the start precedes the end.
             */
            private SaleDate SALE_START;
            private SaleDate SALE_END;

            public void setBEST_USE_TIME(String BEST_USE_TIME) {
                this.BEST_USE_TIME = BEST_USE_TIME;
            }

            public void setVEDIO_URL(String VEDIO_URL) {
                this.VEDIO_URL = VEDIO_URL;
            }

            public void setCOLLOCATION(String COLLOCATION) {
                this.COLLOCATION = COLLOCATION;
            }

            public void setDESCRIBUTE(String DESCRIBUTE) {
                this.DESCRIBUTE = DESCRIBUTE;
            }

            public void setYEAR(String YEAR) {
                this.YEAR = YEAR;
            }

            public void setSTOCK(String STOCK) {
                this.STOCK = STOCK;
            }

            public void setTEXTURE(String TEXTURE) {
                this.TEXTURE = TEXTURE;
            }

            public void setTEXTURE_TYPE(String TEXTURE_TYPE) {
                this.TEXTURE_TYPE = TEXTURE_TYPE;
            }

            public void setBIZ_ID(String BIZ_ID) {
                this.BIZ_ID = BIZ_ID;
            }

            public void setPRODUCTION_PLACE(String PRODUCTION_PLACE) {
                this.PRODUCTION_PLACE = PRODUCTION_PLACE;
            }

            public void setPRE_STOCK(String PRE_STOCK) {
                this.PRE_STOCK = PRE_STOCK;
            }

            public void setACIDITY(String ACIDITY) {
                this.ACIDITY = ACIDITY;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setENGLISH_NAME(String ENGLISH_NAME) {
                this.ENGLISH_NAME = ENGLISH_NAME;
            }

            public void setGRAPE_TYPE(String GRAPE_TYPE) {
                this.GRAPE_TYPE = GRAPE_TYPE;
            }

            public void setBEST_TEMPERATURE(String BEST_TEMPERATURE) {
                this.BEST_TEMPERATURE = BEST_TEMPERATURE;
            }

            public void setLUSTER(String LUSTER) {
                this.LUSTER = LUSTER;
            }

            /**
             * RE_PID is a separate string from PID; nothing here relates the two.
             */
            public void setRE_PID(String RE_PID) {
                this.RE_PID = RE_PID;
            }

            public void setACERBITY(String ACERBITY) {
                this.ACERBITY = ACERBITY;
            }

            public void setALCOHOL(String ALCOHOL) {
                this.ALCOHOL = ALCOHOL;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public void setPRO_IMAGE(String PRO_IMAGE) {
                this.PRO_IMAGE = PRO_IMAGE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            /**
             * Sets Info's own PID; inside Info, the enclosing record's PID is reachable as
             * MainInfoType78.this.PID.
             */
            public void setPID(String PID) {
                this.PID = PID;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            /**
             * STATUS here and PRODUCT_STATUS on MainInfoType78 are separate fields set
             * independently.
             */
            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public void setSALE_PRICE(String SALE_PRICE) {
                this.SALE_PRICE = SALE_PRICE;
            }

            public void setIS_PRESALE(String IS_PRESALE) {
                this.IS_PRESALE = IS_PRESALE;
            }

            public void setAPPRECIATION_SPACE(String APPRECIATION_SPACE) {
                this.APPRECIATION_SPACE = APPRECIATION_SPACE;
            }

            public void setDETAIL(String DETAIL) {
                this.DETAIL = DETAIL;
            }

            public void setIMAGE_SRC(String IMAGE_SRC) {
                this.IMAGE_SRC = IMAGE_SRC;
            }

            public void setNUM(String NUM) {
                this.NUM = NUM;
            }

            public void setTRADEMARK_IMAGE(String TRADEMARK_IMAGE) {
                this.TRADEMARK_IMAGE = TRADEMARK_IMAGE;
            }

            public void setDISTRICT(String DISTRICT) {
                this.DISTRICT = DISTRICT;
            }

            public void setPACKING(String PACKING) {
                this.PACKING = PACKING;
            }

            public void setCOUNTRY(String COUNTRY) {
                this.COUNTRY = COUNTRY;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public void setLEVEL(String LEVEL) {
                this.LEVEL = LEVEL;
            }

            public void setQUALITY_ASSURANCE(String QUALITY_ASSURANCE) {
                this.QUALITY_ASSURANCE = QUALITY_ASSURANCE;
            }

            public void setFRAGRANCE(String FRAGRANCE) {
                this.FRAGRANCE = FRAGRANCE;
            }

            public void setNICK_NAME(String NICK_NAME) {
                this.NICK_NAME = NICK_NAME;
            }

            public void setSWEETNESS(String SWEETNESS) {
                this.SWEETNESS = SWEETNESS;
            }

            public void setMASTER_RECOMMEND(String MASTER_RECOMMEND) {
                this.MASTER_RECOMMEND = MASTER_RECOMMEND;
            }

            public void setRECOMMEND(String RECOMMEND) {
                this.RECOMMEND = RECOMMEND;
            }

            public void setPROVINCE(String PROVINCE) {
                this.PROVINCE = PROVINCE;
            }

            public void setSPECIFICATION(String SPECIFICATION) {
                this.SPECIFICATION = SPECIFICATION;
            }

            public void setVARIETY(String VARIETY) {
                this.VARIETY = VARIETY;
            }

            /**
             * Takes a SaleDate, which as an inner class of Info must be created through an Info
             * instance, as in info.new SaleDate().
             */
            public void setSALE_START(SaleDate SALE_START) {
                this.SALE_START = SALE_START;
            }

            public void setSALE_END(SaleDate SALE_END) {
                this.SALE_END = SALE_END;
            }

            /**
             * A date broken into ten string parts (nanos, time, minutes, seconds, hours, month,
             * year, timezoneOffset, day, date). Nothing here combines them into a single value, so
             * a caller must choose or assemble the parts it needs.
             */
            public class SaleDate {
                private String nanos;
                private String time;
                private String minutes;
                private String seconds;
                private String hours;
                private String month;
                private String year;
                private String timezoneOffset;
                private String day;
                private String date;

                public void setNanos(String nanos) {
                    this.nanos = nanos;
                }

                /**
                 * time is stored alongside the separate parts; no code here checks that it agrees
                 * with year, month, date and the clock fields.
                 */
                public void setTime(String time) {
                    this.time = time;
                }

                public void setMinutes(String minutes) {
                    this.minutes = minutes;
                }

                public void setSeconds(String seconds) {
                    this.seconds = seconds;
                }

                public void setHours(String hours) {
                    this.hours = hours;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                /**
                 * timezoneOffset is text like the other parts and must be parsed before use in any
                 * offset arithmetic.
                 */
                public void setTimezoneOffset(String timezoneOffset) {
                    this.timezoneOffset = timezoneOffset;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                /**
                 * date and day are two distinct fields, each with its own setter; setDate never
                 * touches day.
                 */
                public void setDate(String date) {
                    this.date = date;
                }
            }
        }
    }
}
