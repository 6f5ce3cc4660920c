INSERT INTO files (file_name, type, parent, uri) VALUES ('stickers', 'folder', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_efectos/stickers/');
INSERT INTO files (file_name, type, parent, uri) VALUES ('sticker.png', 'file', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_efectos/stickers/sticker.png');
