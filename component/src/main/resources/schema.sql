CREATE TABLE IF NOT EXISTS im_account (id BIGINT AUTO_INCREMENT PRIMARY KEY, account VARCHAR(64), im_account VARCHAR(64), password VARCHAR(64),
  nickname VARCHAR(128), icon VARCHAR(512), online_flag VARCHAR(1), auto_flag VARCHAR(1), login_time DATETIME, offline_time DATETIME,
  appid VARCHAR(64), shop_code VARCHAR(64), shop_name VARCHAR(128), shop_type VARCHAR(8), user_type VARCHAR(16),
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_account (account), KEY idx_im_account (im_account)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_message (id BIGINT AUTO_INCREMENT PRIMARY KEY, msg_id VARCHAR(64), from_id VARCHAR(64), to_id VARCHAR(64),
  group_id VARCHAR(64), chat_type VARCHAR(16), `timestamp` DATETIME(3), event_type VARCHAR(32), is_read INT DEFAULT 0, is_del INT DEFAULT 0,
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_msg_id (msg_id), KEY idx_from_to (from_id, to_id)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_message_info (id BIGINT AUTO_INCREMENT PRIMARY KEY, msg_id VARCHAR(64), type VARCHAR(16), msg TEXT, file_length INT,
  filename VARCHAR(255), secret VARCHAR(255), height INT, width INT, url VARCHAR(1024), addr VARCHAR(512), lat DECIMAL(12,8), lng DECIMAL(12,8),
  length INT, thumb VARCHAR(1024), thumb_secret VARCHAR(255), action VARCHAR(32), custom_event VARCHAR(64), custom_exts TEXT, attr1 VARCHAR(512),
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_msg_id (msg_id)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_online_pc (id BIGINT AUTO_INCREMENT PRIMARY KEY, account VARCHAR(64), usercode VARCHAR(64), appid VARCHAR(64),
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_usercode (usercode)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_online_service (id BIGINT AUTO_INCREMENT PRIMARY KEY, account VARCHAR(64), im_account VARCHAR(64), nickname VARCHAR(128),
  icon VARCHAR(512), appid VARCHAR(64), password VARCHAR(64), create_time DATETIME, update_time DATETIME, KEY idx_appid (appid)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_questions (id BIGINT AUTO_INCREMENT PRIMARY KEY, question_id VARCHAR(64), question_class VARCHAR(32), question_title VARCHAR(512),
  question_scene VARCHAR(32), question_hits INT NOT NULL DEFAULT 0, im_account VARCHAR(64), appid VARCHAR(64), product_code VARCHAR(64),
  product_name VARCHAR(255), shop_code VARCHAR(64), shop_name VARCHAR(255), shop_type VARCHAR(8), create_time DATETIME, update_time DATETIME,
  UNIQUE KEY uk_question_id (question_id)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_questions_answer (id BIGINT AUTO_INCREMENT PRIMARY KEY, question_id VARCHAR(64), answer TEXT, answer_url VARCHAR(1024),
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_question_id (question_id)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_tmp_msg (id BIGINT AUTO_INCREMENT PRIMARY KEY, account VARCHAR(64), from_id VARCHAR(64), to_id VARCHAR(64), jsonstr TEXT,
  ext VARCHAR(512), create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_account (account)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS im_welcome (id BIGINT AUTO_INCREMENT PRIMARY KEY, im_account VARCHAR(64), appid VARCHAR(64), shop_type VARCHAR(8), welcome TEXT,
  chat_scene VARCHAR(32), create_time DATETIME, update_time DATETIME) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS message_config (id BIGINT AUTO_INCREMENT PRIMARY KEY, message_key VARCHAR(64), message_value VARCHAR(1024), send_type VARCHAR(32),
  terminal_source VARCHAR(32), terminal_wechat_id VARCHAR(64), delay_time INT, valid_status VARCHAR(1) DEFAULT '1', description VARCHAR(255),
  create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_message_key (message_key)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS jpushcode (id BIGINT AUTO_INCREMENT PRIMARY KEY, version VARCHAR(32), android_package VARCHAR(128), appkey VARCHAR(64),
  appname VARCHAR(128), ios_bundle_id VARCHAR(128), masterkey VARCHAR(64), create_time DATETIME, update_time DATETIME,
  UNIQUE KEY uk_android_package (android_package)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS wechat_template_info (id BIGINT AUTO_INCREMENT PRIMARY KEY, appid VARCHAR(64), secret VARCHAR(64), message_key VARCHAR(64),
  template_id VARCHAR(128), create_time DATETIME, update_time DATETIME, UNIQUE KEY uk_appid_key (appid, message_key)) DEFAULT CHARSET=utf8mb4;
